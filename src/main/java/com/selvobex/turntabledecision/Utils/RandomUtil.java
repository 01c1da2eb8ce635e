package com.selvobex.turntabledecision.Utils;

import java.util.Random;

/**
 * 获取随机数工具类
 */
public class RandomUtil {

    /**
     * 获取随机数
     * @param min 最小值
     * @param max 最大值
     * @return int
     */
    public static int getRandomNum(int min, int max){
        Random random = new Random();
        // max must not be below min or nextInt throws. For min 1 and max 6: nextInt gives 0 to 5,
        // and adding 1 gives 1 to 6, each as likely.
        return  random.nextInt(max-min+1) + min;

    }

    /**
     * 获取随机字符串
     * @param length 字符串长度
     * @return String
     */
    public static String getRandomString(int length){
        //随机字符串的随机字符库
        String keySource = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < length; i++){
            // A length of zero or less gives an empty string.
            int number = random.nextInt(keySource.length());
            sb.append(keySource.charAt(number));
        }
        return sb.toString();
    }

}
