package app.core

/**
 * Root of the project's sealed hierarchies (SealedBase extends it); it carries no state.
 */
abstract class BaseType
