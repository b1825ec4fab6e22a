package com.u8.sdk;

/**
 * 游戏提交的角色信息
 */
public class UserExtraData {
}
