package com.prilevio.core;

/**
 * Callback that reports whether a watched video ad grants its reward.
 */
public interface RewardCallback {
    /**
     * @param isGive 发放奖励 / 不发放
     */
    public void isGiveReward(boolean isGive);
}
