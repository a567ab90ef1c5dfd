package com.evvalia.media.data.top;

/**
 * Flowers keep nothing on the device.
 */
public class FlowerTopLocalDataSource {
}
