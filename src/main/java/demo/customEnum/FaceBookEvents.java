package demo.customEnum;

/**
 * Reordering these entries changes each constant's ordinal().
 */
public enum FaceBookEvents {
    EVENT_NAME_ACHIEVED_LEVEL,// 达到了关卡
    EVENT_NAME_ACTIVATED_APP,// 激活
    EVENT_NAME_AD_CLICK,// 广告点击
    EVENT_NAME_AD_IMPRESSION,// 广告展示
    EVENT_NAME_COMPLETED_TUTORIAL,// 完成了教程

}
