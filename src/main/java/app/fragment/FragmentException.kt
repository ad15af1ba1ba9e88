package app.fragment

import fragment.RelationController

/**
 * Carries the controller involved, so a handler can tell which one failed.
 */
class FragmentException(val fragment: RelationController, message: String?) : RuntimeException(message)
