package com.evvalia.media.data.circle;

/**
 * 保留，本地数据源暂无实现
 */
public class CircleLocalDataSource {

}
