/* What a signed-in run of the app shares: the profile database. */
package core

import model.ProfileRepository

class Session(val repository: ProfileRepository)
