/*
 * Maps bracketed emotion codes such as "[赞]" to drawable resource ids in a static map that fills
 * once, when the class loads. getImgByName turns one code into its image id, and getEmojiMap hands
 * the whole table to callers that need every entry, for example to list the emotions. Both read
 * the same static map, so lookups work only with the exact key text, brackets included.
 */
package com.rendalin.bbs.utils;

import android.util.ArrayMap;

import com.rendalin.bbs.R;

public class EmotionUtils {
    /**
     * Type tag for the classic set; nothing in this class reads it.
     */
    public static final int EMOTION_CLASSIC_TYPE = 0x0001;//经典表情
    //经典表情集合
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP;

    static {
        // ArrayMap keeps entries sorted by key hash rather than in insertion order, so iteration
        // order need not match the put order below.
        EMOTION_CLASSIC_MAP = new ArrayMap<>();
        // Keys include the square brackets; a lookup with "悲伤" alone finds nothing.
        EMOTION_CLASSIC_MAP.put("[悲伤]", R.drawable.d_beishan);
        EMOTION_CLASSIC_MAP.put("[色]", R.drawable.d_se);
        EMOTION_CLASSIC_MAP.put("[看]", R.drawable.d_kan);
        EMOTION_CLASSIC_MAP.put("[泪奔]", R.drawable.d_leiben);
        EMOTION_CLASSIC_MAP.put("[抱抱你]", R.drawable.d_baobao);
        EMOTION_CLASSIC_MAP.put("[尬笑]", R.drawable.d_gaxiao);
        EMOTION_CLASSIC_MAP.put("[吃瓜]", R.drawable.d_chigua);
        EMOTION_CLASSIC_MAP.put("[呲牙]", R.drawable.d_ciya);
        EMOTION_CLASSIC_MAP.put("[暗中观察]", R.drawable.d_anzhongguancha);
        EMOTION_CLASSIC_MAP.put("[猪头]", R.drawable.d_zhutou);
        EMOTION_CLASSIC_MAP.put("[做鬼脸]", R.drawable.d_zuoguilian);
        EMOTION_CLASSIC_MAP.put("[愉快]", R.drawable.d_yukuai);
        EMOTION_CLASSIC_MAP.put("[不失礼貌的微笑]", R.drawable.d_bslmwx);
        EMOTION_CLASSIC_MAP.put("[擦汗]", R.drawable.d_cahan);
        EMOTION_CLASSIC_MAP.put("[呆无辜]", R.drawable.d_daiwugu);
        EMOTION_CLASSIC_MAP.put("[比心]", R.drawable.d_bixin);
        EMOTION_CLASSIC_MAP.put("[鄙视]", R.drawable.d_bishi);
        EMOTION_CLASSIC_MAP.put("[舔屏]", R.drawable.d_0x1);
        EMOTION_CLASSIC_MAP.put("[偷笑]", R.drawable.d_0x2);
        EMOTION_CLASSIC_MAP.put("[笑哭]", R.drawable.d_0x3);
        EMOTION_CLASSIC_MAP.put("[咒骂]", R.drawable.d_0x4);
        EMOTION_CLASSIC_MAP.put("[抓狂]", R.drawable.d_0x5);
        EMOTION_CLASSIC_MAP.put("[皱眉]", R.drawable.d_0x6);
        EMOTION_CLASSIC_MAP.put("[赞]", R.drawable.d_0x7);
        EMOTION_CLASSIC_MAP.put("[震惊]", R.drawable.d_0x8);
        EMOTION_CLASSIC_MAP.put("[悠闲]", R.drawable.d_0x9);
        EMOTION_CLASSIC_MAP.put("[坏笑]", R.drawable.d_0x10);
        EMOTION_CLASSIC_MAP.put("[飞吻]", R.drawable.d_0x11);
        EMOTION_CLASSIC_MAP.put("[干饭人]", R.drawable.d_0x12);
        EMOTION_CLASSIC_MAP.put("[害羞]", R.drawable.d_0x13);
        EMOTION_CLASSIC_MAP.put("[黑脸]", R.drawable.d_0x14);
        EMOTION_CLASSIC_MAP.put("[红脸]", R.drawable.d_0x15);
        EMOTION_CLASSIC_MAP.put("[互粉]", R.drawable.d_0x16);
        EMOTION_CLASSIC_MAP.put("[加好友]", R.drawable.d_0x17);
        EMOTION_CLASSIC_MAP.put("[惊喜]", R.drawable.d_0x18);
        EMOTION_CLASSIC_MAP.put("[绝望的凝视]", R.drawable.d_0x19);
        EMOTION_CLASSIC_MAP.put("[打脸]", R.drawable.d_0x20);
        EMOTION_CLASSIC_MAP.put("[大笑]", R.drawable.d_0x21);
    }

    //获取表情图片资源
    public static int getImgByName(String imgName) {
        Integer integer = EMOTION_CLASSIC_MAP.get(imgName);
        return integer == null ? -1 : integer;
    }

    public static ArrayMap<String, Integer> getEmojiMap() {
        // Returns the live static map, so changes a caller makes alter later getImgByName results.
        return EMOTION_CLASSIC_MAP;
    }
}
