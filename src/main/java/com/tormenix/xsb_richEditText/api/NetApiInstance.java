package com.tormenix.xsb_richEditText.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.google.gson.Gson;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.tormenix.xsb_richEditText.widget.ForumTopicBean;

import java.lang.reflect.Type;

public class NetApiInstance {
    /**
     * Any use of this class runs the static block below, so the deserializer is in place before a
     * response is parsed.
     */
    public static final NetApi netApi = CreateTaskFactory.createService(NetApi.class);

    static {
        // fastjson builds a Kotlin class that has more than one constructor only through
        // kotlin-reflect, which the app does not carry: the topic bean is read with Gson instead.
        ParserConfig.getGlobalInstance().putDeserializer(ForumTopicBean.class, new ObjectDeserializer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
                // JSON null gives null; anything else is written back to text and read by Gson.
                Object value = parser.parse();
                return value == null ? null : (T) new Gson().fromJson(JSON.toJSONString(value), ForumTopicBean.class);
            }

            @Override
            public int getFastMatchToken() {
                // Only a JSON object is expected for the bean.
                return JSONToken.LBRACE;
            }
        });
    }

    public static NetApi getNetApi() {
        return netApi;
    }
}
