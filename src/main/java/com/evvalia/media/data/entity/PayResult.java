/*
 * Wraps the two entries resultStatus and result of a raw map; any other keys are dropped.
 */
package com.evvalia.media.data.entity;

import java.util.Map;

/**
 * The result map the Alipay SDK hands back, read by key.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult() {
    }

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing, the same outcome as an empty map
        // or one lacking these keys.
        if (rawResult == null) {
            return;
        }
        // Both values are read as text and copied unchanged; a missing key yields null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
