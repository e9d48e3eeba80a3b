package com.renribex.sdkproxy.entity;

/**
 * The game's role, as handed to GameApi.sdkReport, which only keeps it.
 */
public class RoleEntity {
}
