/*
 * Flattens multi-valued HTTP headers into a map with one string per header name, from either
 * OkHttp Headers or a name-to-list map; the two overloads join values differently.
 */
package com.qk.plugin.js.shell.webview.utils;

import android.text.TextUtils;
import android.util.ArraySet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

public class HeaderUtils {

    public static Map<String, String> generateHeadersMap(Headers headers) {

        Map<String, String> headersMap = new HashMap<>();
        for (String key : headers.names()) {
            StringBuilder value = new StringBuilder();
            // Values pass through a set, so repeats collapse: ["a","a","b"] yields two entries,
            // joined in the set's iteration order rather than the header order.
            for (String valueString : listToSet(headers.values(key))) {
                // A space goes only between values, never before the first.
                if (!TextUtils.isEmpty(value))
                    value.append(" ");
                value.append(valueString);
            }
            headersMap.put(key, value.toString().trim());
        }

        return headersMap;
    }

    private static Set<String> listToSet(List<String> list) {
        Set<String> set = new ArraySet<>(list.size());
        set.addAll(list);
        return set;
    }


    /***
     * 封装成普通的K,V对
     */
    public static Map<String, String> generateHeadersMap(Map<String, List<String>> headers) {
        Map<String, String> result = new HashMap<>();
        for (String key : headers.keySet()) {
            StringBuilder sb = new StringBuilder();
            int i=0;
            // Unlike the other overload, repeats are kept and values are joined with commas:
            // ["gzip","br"] becomes "gzip,br".
            for (String v : headers.get(key)) {
                if(i++>0){
                    sb.append(",");
                }
                sb.append(v);
            }
            result.put(key,sb.toString());
        }
        return result;
    }
}
