/*
 * Holds one JsonRequestBuilder and one ResponseParser inside a lazily created singleton and hands
 * them out through static getters; init only forces that creation early.
 */
package com.bridetra.platform.request;

/**
 * 此类主要用来暴露构造方法和JSON分析类给外部使用 所有外部对此类的调用都是静态调用
 */
public class RequestProvider {

    private static RequestProvider instance = null;

    private JsonRequestBuilder builder = null;
    private ResponseParser parser = null;

    private RequestProvider() {
        builder = new JsonRequestBuilder();
        parser = new ResponseParser();
    }

    public static JsonRequestBuilder getBuilderInstance() {
        return getInstance().getBuilder();
    }

    public static ResponseParser getParserInstance() {
        return getInstance().getParser();
    }

    public static void init() {
        getInstance();
    }

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    synchronized private static RequestProvider getInstance() {
        if (instance == null) {
            instance = new RequestProvider();
        }
        return instance;
    }

    private JsonRequestBuilder getBuilder() {
        return builder;
    }

    private ResponseParser getParser() {
        return parser;
    }
}
