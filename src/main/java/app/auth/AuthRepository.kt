package app.auth

/**
 * The view model's place for sign-in state; this version keeps none in it.
 */
class AuthRepository
