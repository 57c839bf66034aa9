/*
 * Stand-in for the HN account SDK, which no registry serves: the result of a sign-in.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
    void onSuccess(UserInfo userInfo);

    void onFailure(String msg);
}
