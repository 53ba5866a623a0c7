/* Stand-in for Huawei's game service SDK: the answer to a sign-in. */
package com.huawei.gameservice.sdk.model;

public class UserResult extends Result {
    public String playerId;
    public String ts;
    public Integer isAuth;
    public Integer isChange;
    public String gameAuthSign;

    @Override
    public String toString() {
        return super.toString() + " playerId=" + playerId + " isAuth=" + isAuth + " isChange=" + isChange;
    }
}
