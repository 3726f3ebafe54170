/*
 * Declares an empty final class that has no fields and no methods.
 */
package com.lorvivan.listen_news.service;

public final class ServiceHolder {
}
