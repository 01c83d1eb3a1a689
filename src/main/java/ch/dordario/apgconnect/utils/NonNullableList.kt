/*
 * ArrayList whose add(element) drops nulls and returns false instead of storing them.
 */
package ch.dordario.apgconnect.utils

class NonNullableList<E> : ArrayList<E>() {

    override val size: Int
        get() = super.size

    override fun add(element: E): Boolean {
        return if (element != null) {
            super.add(element)
        } else {
            false
        }
    }

    override fun removeAt(index: Int): E {
        return super.removeAt(index)
    }
}
