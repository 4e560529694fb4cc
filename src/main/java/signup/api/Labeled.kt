package signup.api

interface Labeled {
    val label : String

}
