package com.raldavo.milkeyway.activitynew;

/**
 * The trimester topics of ActivityLearnYoga2: the same screen as InfoLearnYoga under the name
 * that screen opens.
 */
public class YogaLearningMonths extends InfoLearnYoga {
}
