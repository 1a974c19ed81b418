/*
 * Package-private single-method interface; implementors answer alwaysSkipFocusTraversal with a
 * boolean.
 */
package com.mathworks.instwiz;

interface OverridesFocusTraversalRules {
    boolean alwaysSkipFocusTraversal();
}
