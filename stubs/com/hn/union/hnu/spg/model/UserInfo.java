/*
 * Stand-in for the HN account SDK, which no registry serves: the signed-in user, a guest here.
 */
package com.hn.union.hnu.spg.model;

public class UserInfo {
}
