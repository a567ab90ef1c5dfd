/*
 * Holds 27 int constants, REQUEST_CODE_1 to REQUEST_CODE_27, each equal to its own number and, as
 * interface fields, implicitly public static final.
 */
package com.evvalia.media.api;

public interface MessageCodes {

    /**
     * Every value is distinct, so each can serve as a separate what code without clashing with
     * another.
     */
    int REQUEST_CODE_1 = 1;
    int REQUEST_CODE_2 = 2;
    int REQUEST_CODE_3 = 3;
    int REQUEST_CODE_4 = 4;
    int REQUEST_CODE_5 = 5;
    int REQUEST_CODE_6 = 6;
    int REQUEST_CODE_7 = 7;
    int REQUEST_CODE_8 = 8;
    int REQUEST_CODE_9 = 9;

    int REQUEST_CODE_10 = 10;
    int REQUEST_CODE_11 = 11;
    int REQUEST_CODE_12 = 12;
    int REQUEST_CODE_13 = 13;
    int REQUEST_CODE_14 = 14;
    int REQUEST_CODE_15 = 15;
    int REQUEST_CODE_16 = 16;
    int REQUEST_CODE_17 = 17;
    int REQUEST_CODE_18 = 18;
    int REQUEST_CODE_19 = 19;
    int REQUEST_CODE_20 = 20;
    int REQUEST_CODE_21 = 21;

    int REQUEST_CODE_22 = 22;
    int REQUEST_CODE_23 = 23;
    int REQUEST_CODE_24 = 24;
    int REQUEST_CODE_25 = 25;
    int REQUEST_CODE_26 = 26;
    int REQUEST_CODE_27 = 27;
}
