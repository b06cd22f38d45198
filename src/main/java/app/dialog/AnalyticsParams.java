package app.dialog;

import java.util.HashMap;

/** The fields of an analytics event: the given values, by position, leaving out the null ones. */
public class AnalyticsParams {

    public static HashMap<String, String> build(Object param1, Object param2, Object param3,
            Object param4, Object param5) {
        HashMap<String, String> map = new HashMap<>();
        Object[] values = { param1, param2, param3, param4, param5 };
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                map.put("param" + (i + 1), String.valueOf(values[i]));
            }
        }
        return map;
    }
}
