/*
 * Entity with a Long key, a channel name and a string map. The nested converter uses fastjson to
 * turn the map into one JSON text column and back, so the map needs no table of its own. Both
 * directions pass null through unchanged.
 */
package com.evvalia.media.data.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.Map;

/**
 * The channel the app came from, kept for starts whose package file carries none.
 */
public class ChannelInfoLocal {

    private Long id;
    private String channel;
    private Map<String, String> extraInfo;

    public ChannelInfoLocal() {
    }

    /**
     * Sets all three fields as given; the map is stored by reference, not copied.
     */
    public ChannelInfoLocal(Long id, String channel, Map<String, String> extraInfo) {
        this.id = id;
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Stores the extra info as a JSON object.
     */
    public static class ExtraInfoConverter implements PropertyConverter<Map<String, String>, String> {
        @Override
        public Map<String, String> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeReference keeps the Map<String, String> type at runtime, so the
            // values come back typed; e.g. {"a":"b"} parses to a one-entry map.
            return databaseValue == null ? null : JSON.parseObject(databaseValue, new TypeReference<Map<String, String>>() {});
        }

        @Override
        public String convertToDatabaseValue(Map<String, String> entityProperty) {
            // A map with key k and value v is stored as {"k":"v"}; a null map stays null rather
            // than becoming the text null.
            return entityProperty == null ? null : JSON.toJSONString(entityProperty);
        }
    }
}
