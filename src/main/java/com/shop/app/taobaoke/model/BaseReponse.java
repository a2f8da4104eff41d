/*
 * Common base of ErrorModel and ResponseModel, sharing only the tag field.
 */
package com.shop.app.taobaoke.model;

/**
 * What a repository posts to its view model: the tag of the request it answers.
 */
public class BaseReponse {
    public String tag;
}
