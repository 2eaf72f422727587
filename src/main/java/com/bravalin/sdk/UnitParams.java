/*
 * A log extras map pre-filled with the ad unit id under the key unitId, which is also kept as a
 * field.
 */
package com.bravalin.sdk;

import java.util.HashMap;

// 日志附带的广告位参数
public final class UnitParams extends HashMap<String, Object> {
    public final String unitId;

    public UnitParams(final String unitId) {
        this.unitId = unitId;
        this.put("unitId", unitId);
    }
}
