/*
 * Stores the user as JSON in a single private app file. Saving maps the User to a UserDto,
 * serializes it with Gson and overwrites the file, while saving null deletes the file. Reading
 * reverses the path: file text, then Gson parsing into a UserDto, then mapping back to a User.
 * Null is returned at the first step that yields nothing.
 */
package ch.blick.news.userData.source.local

import android.content.Context
import androidx.annotation.VisibleForTesting
import ch.blick.news.userData.dto.UserDto
import ch.blick.news.userData.dto.mapper.UserDtoMapper
import ch.blick.news.userData.entity.User
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringReader
import java.lang.reflect.Type
import kotlin.text.Charsets
import timber.log.Timber

class UserLocalDataSource(
    private val context: Context,
    private val gson: Gson,
    private val userDtoMapper: UserDtoMapper
) {

    @VisibleForTesting
    fun deleteUserFile() {
        // deleteFile returns false when the file is absent as well as on failure; the result is
        // only logged.
        val result = context.deleteFile(USER_JSON_FILE_NAME)
        if (result) Timber.d("User json file deleted successfully.") else Timber.w("Failed to delete user json file.")
    }

    fun readUser(): User? {
        return readUserJson()?.let { parseUserDto(it) }?.let { dto -> userDtoMapper.toUser(dto) }
    }

    @VisibleForTesting
    fun parseUserDto(jsonString: String): UserDto? {
        // Only malformed JSON is caught, logged and turned into null; other Gson exceptions reach
        // the caller.
        return try {
            val type: Type = object : TypeToken<UserDto>() {}.type
            @Suppress("UNCHECKED_CAST")
            gson.fromJson(StringReader(jsonString), TypeToken.get(type) as TypeToken<UserDto>)
        } catch (exception: JsonSyntaxException) {
            Timber.e(exception)
            null
        }
    }

    @VisibleForTesting
    fun readUserJson(): String? {
        // A missing file means no stored user and yields null; any other IOException reaches the
        // caller.
        return try {
            val stream = context.openFileInput(USER_JSON_FILE_NAME)
            val reader =
                BufferedReader(
                    InputStreamReader(
                        stream,
                        Charsets.UTF_8
                    ),
                    DEFAULT_BUFFER_SIZE
                )
            // use closes the reader, and with it the underlying stream, even if reading throws.
            reader.use { input: BufferedReader ->
                var line: String?
                var string: String? = ""
                while (input.readLine().also { line = it } != null) {
                    // Each line is prefixed with a newline, so a two-line file of a and b becomes
                    // newline, a, newline, b. An empty file gives an empty string.
                    string += "\n" + line
                }
                Timber.d("Read user from file.")
                string
            }
        } catch (exception: FileNotFoundException) {
            null
        }
    }

    fun saveUser(user: User?) {
        if (user == null) {
            deleteUserFile()
        } else {
            val userDto: UserDto = userDtoMapper.toUserDto(user)
            val content: String? = gson.toJson(userDto)
            // A null result leaves any existing file untouched.
            if (content != null) {
                writeUserJson(content)
            }
        }
    }

    @VisibleForTesting
    fun writeUserJson(userJson: String) {
        try {
            // MODE_PRIVATE replaces previous content and restricts the file to this app.
            context.openFileOutput(USER_JSON_FILE_NAME, Context.MODE_PRIVATE)
                .use { outputStream -> outputStream.write(userJson.toByteArray(Charsets.UTF_8)) }
            Timber.d("Write user to file.")
        } catch (exception: FileNotFoundException) {
            // Failures are only logged. The caller gets no signal, and the repository still emits
            // the user it tried to save.
            Timber.e(exception)
        } catch (exception: IOException) {
            Timber.e(exception)
        }
    }

    companion object {
        /**
         * Name of the private file that holds the user JSON.
         */
        private const val USER_JSON_FILE_NAME = "LENyf2fkPsbJ9YgujLdUQ"
    }
}
