/*
 * Builds a tag list: the primary name, an "under-migration:" tag when a migration is set, then one
 * "@key:name" tag per override.
 */
package com.cymeren.kkiosk

internal class ExperimentTagsProvider(private val config: ExperimentConfig) : Function0<Array<String>> {
    override fun invoke(): Array<String> = mutableListOf<String>().apply {
        add(config.primary.name)
        config.migration?.also { add("under-migration:${it.name}") }
        config.overrides.forEach { (key, value) -> add("@$key:${value.name}") }
    }.toTypedArray()
}
