package com.evvalia.media.data.entity;

/**
 * A user's works page.
 */
public class UserWordCenter {
}
