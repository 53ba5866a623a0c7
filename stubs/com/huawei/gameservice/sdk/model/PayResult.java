/* Stand-in for Huawei's game service SDK: the answer to a payment, as a map the caller may change. */
package com.huawei.gameservice.sdk.model;

import java.util.HashMap;
import java.util.Map;

public class PayResult extends Result {
    private final Map<String, String> resultMap = new HashMap<String, String>();

    public Map<String, String> getResultMap() {
        return resultMap;
    }

    @Override
    public String toString() {
        return super.toString() + " " + resultMap;
    }
}
