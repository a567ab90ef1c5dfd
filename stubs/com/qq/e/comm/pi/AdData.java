package com.qq.e.comm.pi;

/**
 * Plain stand-in for the GDT ad service (ad services are not rebuilt): the data an ad view shows.
 * The stand-in serves no ad, so none exists.
 */
public interface AdData {

    int getAdPatternType();

    int getECPMLevel();

    int getVideoDuration();

    String getTitle();

    String getDesc();

    <T> T getProperty(Class<T> type);

    /** An ad's video player. */
    interface VideoPlayer {

        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
