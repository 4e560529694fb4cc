/*
 * Subclasses TypeHolder with List<String> fixed, so the type argument survives erasure in the
 * class's superclass signature.
 */
package app.presentation

import typeinfo.TypeHolder

class StringListTypeToken : TypeHolder<List<String>>()
