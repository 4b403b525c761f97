// Stand-in for AppLovin MAX's reward: carries nothing; only its arrival matters to the app.
package com.applovin.mediation;

/**
 * Lacks the SDK's getLabel and getAmount.
 */
public class MaxReward {
}
