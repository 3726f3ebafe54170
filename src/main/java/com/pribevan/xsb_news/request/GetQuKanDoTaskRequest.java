package com.pribevan.xsb_news.request;

/** A task done outside the news pages (Api.doThirdTask): the object's id and the task type. */
public class GetQuKanDoTaskRequest {
    public String id;
    public String type;

    /**
     * Stored as given, nulls included.
     */
    public GetQuKanDoTaskRequest(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
