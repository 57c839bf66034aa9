/*
 * Stand-in for the HN account SDK, which no registry serves: the player's answer to the quit
 * confirmation.
 */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
