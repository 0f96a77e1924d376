package entity;

/**
 * Stored privacy-terms choice (UserTermsDao). The fields are those of UploadStatusRecord; callers
 * read and write the agreement as is_agree.
 */
public class UserTerms extends UploadStatusRecord {

    public Boolean getIs_agree() {
        return getIsAgree();
    }

    public void setIs_agree(Boolean is_agree) {
        setIsAgree(is_agree);
    }
}
