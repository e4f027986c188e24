package com.prilevio.core;

/**
 * GMHYKBao, GMTTap and GMOPPO load ads without waiting for an SDK init result.
 */
public enum GMChannel {
    GMOhayoo, //ohayoo
    GMJYou,   //竞优
    GMHYKBao, // hkbao
    GMTTap,       // TT
    GM4399,    //4399
    GM233,    //233
    GMOPPO,
    GMVIVO,
    GMXiaomi,
    GMMLiang,
    GMMeizu,
    GMYYBao, // 应用宝
    GM360,

    GMUndefine,   //未知
}
