/*
 * Models a member signature as a name plus a desc. ColonSignature renders them joined by a colon,
 * and ConcatSignature renders them joined directly. toString is sealed to render, so both forms
 * print as their rendered text.
 */
package com.cymeren.kkiosk

sealed class MemberSignature {
    abstract val name: String

    abstract val desc: String

    abstract fun render(): String

    /**
     * Final, so no subclass can make toString differ from render.
     */
    final override fun toString(): String = render()

    class ColonSignature(override val name: String, override val desc: String) : MemberSignature() {

        override fun render(): String = "$name:$desc"


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality needs the same subclass, so ColonSignature("f", "I") never equals
            // ConcatSignature("f", "I").
            if (other !is ColonSignature) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            // Mixes both fields so that equal name and desc always give equal hashes, which
            // matches equals.
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    class ConcatSignature(override val name: String, override val desc: String) : MemberSignature() {

        override fun render(): String = "$name$desc"


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConcatSignature) return false

            if (name != other.name) return false
            if (desc != other.desc) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }
}
