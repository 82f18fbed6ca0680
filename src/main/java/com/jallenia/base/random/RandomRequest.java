/*
 * Builds and saves a list of four reward slots in shared preferences. applyRandomPosition creates
 * the list on its first call; on later calls it reloads the saved JSON and, once at least 120
 * seconds have passed since the saved fetch time, refreshes claimed slots and advances the H5
 * slot. clickRandomPosition marks one slot as claimed in the same saved JSON. Both methods use the
 * LAST_SEQUENCE_DATA key, so applyRandomPosition must run before clickRandomPosition can find a
 * list. Slot order never changes: slots 0 and 1 are gold, slot 2 is an ad or gold depending on
 * level, and slot 3 is H5.
 */
package com.jallenia.base.random;

import android.content.Context;

import com.jallenia.base.random.bean.RandomDataBean;
import com.jallenia.base.util.CacheUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomRequest {
    /**
     * Measured in seconds against the difference of two epoch-second values; a gap of exactly 120
     * already triggers a refresh.
     */
    private static final long timeGapLimit = 120;             //时间间隔
    private static final int maxBarrierLevel = 7;             //七关之后第三个位置变成随机金币
    /**
     * With these bounds getRandom returns 301 to 400 inclusive, never 300.
     */
    private static final int goldPointFrom = 300;             //金币最小值
    private static final int goldPointTo = 400;               //金币最大值

    /**
     * Indexed by fetch count modulo its length of 8: the first fetch uses index 0, the second
     * index 1, and the ninth wraps back to index 0.
     */
    private static final int[] h5Sequence = {8, 8, 2, 4, 7, 3, 6, 5};
    /**
     * Shared-preference keys; LAST_FETCH_TIME holds epoch seconds as an int, and a stored value of
     * 0 takes the first-fetch path.
     */
    private static final String LAST_FETCH_TIME = "lastFetchTime";
    private static final String LAST_SEQUENCE_DATA = "lastSequenceData";
    private static final String TOTAL_FETCH_COUNTS = "totalFetchCounts";

    /**
     * 申请随机位置
     * 返回长度为 4 的随机列表
     *
     * @param level 当前关卡级别（level >= 7 时第三个位置为金币）
     */
    public static List<RandomDataBean> applyRandomPosition(Context context, int level){
        // 1，上次抓去时间距离现在超过两分钟
        // 2，是否有可以刷新的位置
        // 3，如果过了7关 将广告变成金币
        int lastFetchTime = CacheUtil.INSTANCE.getSharedPreferencesInt(context,LAST_FETCH_TIME);
        List<RandomDataBean> list = new ArrayList<>();
        // A saved fetch time of 0 builds all four slots from scratch and ignores any saved list.
        if (lastFetchTime == 0) {
            // 刚装app进入直接随机四个
            RandomDataBean randomGold = new RandomDataBean();
            randomGold.status = 0;
            randomGold.point = getRandom(goldPointFrom, goldPointTo);
            randomGold.randomType = 1;
            list.add(randomGold);

            RandomDataBean randomGoldAdv = new RandomDataBean();
            randomGoldAdv.status = 0;
            randomGoldAdv.point = getRandom(goldPointFrom, goldPointTo);
            randomGoldAdv.randomType = 1;
            list.add(randomGoldAdv);

            if (level >= maxBarrierLevel) {
                // 随机金币
                RandomDataBean randomH5 = new RandomDataBean();
                randomH5.status = 0;
                randomH5.point = getRandom(goldPointFrom, goldPointTo);
                randomH5.randomType = 1;
                list.add(randomH5);
            } else {
                // 是广告
                RandomDataBean randomAdv = new RandomDataBean();
                randomAdv.status = 0;
                randomAdv.point = 0;
                randomAdv.randomType = 2;
                list.add(randomAdv);
            }

            // H5 都列表
            RandomDataBean randomH5List = new RandomDataBean();
            randomH5List.status = 0;
            randomH5List.point = 0;
            // The first list always uses index 0; TOTAL_FETCH_COUNTS is set to 1 below, so the
            // next refresh reads index 1.
            randomH5List.h5Type = h5Sequence[0];
            randomH5List.randomType = 3;
            list.add(randomH5List);

            // 记录抓去次数和时间戳
            CacheUtil.INSTANCE.updateSharedPreferencesInt(context,TOTAL_FETCH_COUNTS,1);
            CacheUtil.INSTANCE.updateSharedPreferencesInt(context,LAST_FETCH_TIME,(int)(System.currentTimeMillis() / 1000));

        } else {
            String dataBeanJson = CacheUtil.INSTANCE.getSharedPreferences(context, LAST_SEQUENCE_DATA);
            Gson gson = new Gson();
            // Replaces the empty list with the saved one; the code below reads indexes 0 to 3, so
            // the saved JSON must hold the four slots written earlier.
            list = gson.fromJson(dataBeanJson, new TypeToken<List<RandomDataBean>>() {
            }.getType());
            int currentTime = (int)(System.currentTimeMillis() / 1000);
            int timeGap = currentTime - lastFetchTime;
            // Example: last fetch at 1000 s and now 1119 s gives 119, so the saved list is
            // returned unchanged; at 1120 s the refresh runs.
            if (timeGap >= timeGapLimit) {
                // 根据Index 更新数据
                // 0 红包 1 红包 2 广告或金币 3 H5列表

                // 红包1
                RandomDataBean randomGold = list.get(0);
                // Only a claimed slot gets a new amount; an unclaimed slot keeps its amount across
                // refreshes.
                if (randomGold.status != 0) {
                    // 如果领取了 换一个新的数据
                    randomGold.status = 0;
                    randomGold.point = getRandom(goldPointFrom, goldPointTo);
                }

                // 红包2
                RandomDataBean randomGold2 = list.get(1);
                if (randomGold2.status != 0) {
                    // 如果领取了 换一个新的数据
                    randomGold2.status = 0;
                    randomGold2.point = getRandom(goldPointFrom, goldPointTo);
                }

                // 广告或金币
                RandomDataBean randomH5OrAdv = list.get(2);
                int taskType = randomH5OrAdv.randomType;
                if (taskType == 1) {
                    // 位置2是金币 判断是否变成广告
                    if (level < maxBarrierLevel) {
                        // Below level 7 the slot becomes an ad but keeps its previous point value.
                        randomH5OrAdv.randomType = 2;
                    } else {
                        // 重新刷新数据
                        if (randomH5OrAdv.status != 0) {
                            // 如果领取了 换一个新的数据
                            randomH5OrAdv.point = getRandom(goldPointFrom, goldPointTo);
                        }
                    }
                    // Reset in both branches, so a gold slot is unclaimed after every refresh.
                    randomH5OrAdv.status = 0;
                } else if (taskType == 2){
                    // 如果是广告  =》变成金币
                    if (level >= maxBarrierLevel) {
                        // 变成金币
                        randomH5OrAdv.point = getRandom(goldPointFrom, goldPointTo);
                        // An ad slot turns into gold, with a fresh amount, only at level 7 or
                        // above; below that it stays an ad.
                        randomH5OrAdv.randomType = 1;
                    }
                    // else 广告不刷新数据
                    randomH5OrAdv.status = 0;
                }

                // H5 都列表
                RandomDataBean randomH5List = list.get(3);
                int totalFetchCounts = CacheUtil.INSTANCE.getSharedPreferencesInt(context, TOTAL_FETCH_COUNTS);
                randomH5List.status = 0;
                // Uses the count before it is incremented; for example, a stored count of 3 picks
                // h5Sequence[3].
                randomH5List.h5Type = h5Sequence[totalFetchCounts % h5Sequence.length];

                // 更新抓去次数和时间戳
                CacheUtil.INSTANCE.updateSharedPreferencesInt(context, TOTAL_FETCH_COUNTS, totalFetchCounts += 1);
                CacheUtil.INSTANCE.updateSharedPreferencesInt(context,LAST_FETCH_TIME,(int)(System.currentTimeMillis() / 1000));
            }
        }
        // Runs on every path, including the one under 120 s, so the saved JSON matches the
        // returned list.
        CacheUtil.INSTANCE.updateSharedPreferences(context,LAST_SEQUENCE_DATA,new Gson().toJson(list));
        return list;
    }

    /**
     * Reads the list saved by applyRandomPosition, sets status 1 on the entry at index, and writes
     * it back; the next refresh after 120 s resets that slot. An index outside the saved list
     * makes List.get throw.
     */
    public static void clickRandomPosition(Context context, int index) {
        String dataBeanJson = CacheUtil.INSTANCE.getSharedPreferences(context, LAST_SEQUENCE_DATA);
        Gson gson = new Gson();
        List<RandomDataBean> dataBeanArray = gson.fromJson(dataBeanJson, new TypeToken<List<RandomDataBean>>() {
        }.getType());
        RandomDataBean randomDataBean = dataBeanArray.get(index);
        randomDataBean.status = 1;
        CacheUtil.INSTANCE.updateSharedPreferences(context, LAST_SEQUENCE_DATA, new Gson().toJson(dataBeanArray));
    }

    /**
     * The +1 gives min+1 to max inclusive; max must exceed min, because nextInt rejects a bound of
     * zero or less.
     */
    public static int getRandom(int min, int max) {
        return min + (new Random().nextInt(max - min) + 1);
    }
}
