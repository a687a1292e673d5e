/*
 * Reply to the categories call: the category array plus a success flag and a message.
 */
package com.obmebex.app.api.payloads;

/**
 * The event's days, each a category whose talks are fetched by its id.
 */
public class GeneralCategoriesPayLoad {
    private CategoryPayload[] eventCategories;
    private boolean success;
    private String message;

    /**
     * Each entry's categoryId is what fetchTalksByCategory takes to list that category's talks.
     */
    public CategoryPayload[] getEventCategories() {
        return eventCategories;
    }

    public void setEventCategories(CategoryPayload[] eventCategories) {
        this.eventCategories = eventCategories;
    }

    /**
     * False when the reply has no success field.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
