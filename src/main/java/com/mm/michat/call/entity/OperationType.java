package com.mm.michat.call.entity;

/**
 * Call and matching actions; entries after OpenVague belong to the matching flow. Ordinals follow
 * declaration order, so reordering changes any stored or compared ordinal.
 */
public enum OperationType {
    LoudSpeaker,       //喇叭
    Beauty,            //美颜
    Muted,             //静音
    Packup,            //收起
    Hangup,            //挂断
    Reject,            //拒绝
    ChangeCamera,      //转换前后置摄像头
    Accept,            //接受
    QuickReply,        //快速回复
    SendGift,          //送礼物
    CloseCamear,       //关闭摄像头
    Follow,            //关注
    OpenVague,         //打开模糊开关

    //匹配
    //模拟接受
    SimulaterAccept,
    SimulaterReject,
    //开始匹配
    BeginMatching,
    //停止匹配
    FinishMatching,
    BackMatching,
    ShowRule,
    AcceptMatching,
    RejectMatching
}
