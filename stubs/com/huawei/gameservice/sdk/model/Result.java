/* Stand-in for Huawei's game service SDK: an answer of the service; rtnCode 0 is success. */
package com.huawei.gameservice.sdk.model;

public class Result {
    public int rtnCode;

    @Override
    public String toString() {
        return "rtnCode=" + rtnCode;
    }
}
