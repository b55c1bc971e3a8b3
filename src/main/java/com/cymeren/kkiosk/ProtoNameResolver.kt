/*
 * Turns numeric indices into names. getLabel reads the string table directly, while the other two
 * methods walk the qualified-name table from an entry up through its parentIndex links. Each step
 * prepends the entry's short name, so the parts end up ordered outermost first.
 */
package com.cymeren.kkiosk

import java.util.LinkedList

/**
 * Resolves string and qualified-name indices against the given tables.
 *
 * Package parts are joined with '/', class parts with '.'.
 */
class ProtoNameResolver(private val strings: ProtoStringTable, private val qualifiedNames: QualifiedNameTable) : OfferStrings {

    override fun getLabel(fqnIndex: Int): String = strings.stringList[fqnIndex]

    /**
     * True when any entry on the chain is LOCAL.
     */
    override fun isActive(fqnIndex: Int): Boolean = resolveParts(fqnIndex).third

    override fun getDescription(fqnIndex: Int): String {
        val (packageFqName, classNames) = resolveParts(fqnIndex)
        val packageName = packageFqName.joinToString("/")
        val fullClassName = classNames.joinToString(".")
        return when {
            // For example, package parts [a, b] and classes [Outer, Inner] give "a/b/Outer.Inner";
            // with no package parts the result is just "Outer.Inner".
            packageFqName.isEmpty() -> fullClassName
            else -> packageName + "/" + fullClassName
        }
    }

    private fun resolveParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        var currentIndex = index
        val classNames = LinkedList<String>()
        val packageFqName = LinkedList<String>()
        var local = false
        while (currentIndex != -1) {
            val proto = qualifiedNames.entries[currentIndex]
            val shortName = strings.stringList[proto.shortNameIndex]
            when (proto.kind) {
                QualifiedNameTable.Entry.Kind.CLASS -> classNames.addFirst(shortName)
                QualifiedNameTable.Entry.Kind.PACKAGE -> packageFqName.addFirst(shortName)
                // Local entries go into the class part just like CLASS entries, and they also set
                // the flag.
                QualifiedNameTable.Entry.Kind.LOCAL -> {
                    classNames.addFirst(shortName)
                    local = true
                }
            }
            currentIndex = proto.parentIndex
        }

        return Triple(packageFqName, classNames, local)
    }
}
