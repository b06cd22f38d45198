package com.lannevel.union.sdk.backup;

/** A chain of backup sources tried when a source fails to load. */
public interface BackupListener {

    /** True once the chain has reported its own error; the failing source then tells its caller. */
    boolean isCallError();

    /** The named source failed to load: the chain moves on to its next source. */
    void onBackupList(String source);

    /** A source loaded: the chain stops. */
    void await();
}
