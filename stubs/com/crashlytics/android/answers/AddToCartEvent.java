package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' AddToCartEvent.
 */
public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {
    public AddToCartEvent putItemName(String value) {
        // A null value is stored here, unlike Answers, which skips it.
        return put("itemName", value);
    }

    public AddToCartEvent putItemType(String value) {
        return put("itemType", value);
    }
}
