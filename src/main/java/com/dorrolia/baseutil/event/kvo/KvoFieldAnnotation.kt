package com.dorrolia.baseutil.event.kvo

/** Names the field of a model that observers of that key watch for changes. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class KvoFieldAnnotation(val name: String)
