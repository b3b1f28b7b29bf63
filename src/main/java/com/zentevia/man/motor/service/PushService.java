package com.zentevia.man.motor.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送使用的 JCommonService 子类
 */
public class PushService extends JCommonService {
}
