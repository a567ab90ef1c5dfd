package mlnx.com.fangutils.Utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * Stand-in for the fangutils library's JSON helper (not served): parses with fastjson.
 */
public class JsonUtils {

    public static <T> T parse(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }
}
