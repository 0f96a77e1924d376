/*
 * Carries a list payload, created through the no-argument ActionData constructor.
 */
package com.torravel.health.base

class ListData<T> : ActionData<List<T>>()
