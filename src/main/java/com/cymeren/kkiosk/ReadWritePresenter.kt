/*
 * Joins OffersPresenter and WritableProperty into one type and adds no members.
 */
package com.cymeren.kkiosk

interface ReadWritePresenter : OffersPresenter, WritableProperty
