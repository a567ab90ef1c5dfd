// Stand-in for GSYVideoPlayer's model.VideoOptionModel: one option for the media player
// (category, name, value). The stand-in has no media player, so options are only kept.
package com.shuyu.gsyvideoplayer.model;

/**
 * One media-player option.
 */
public class VideoOptionModel {

    private final int category;
    private final String name;
    private final int valueInt;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.valueInt = valueInt;
    }
}
